/*
 * Holds a search key and an integer type as one value.
 */
package app.model

data class SearchEvent(
    var key : String,
    var type : Int
)
