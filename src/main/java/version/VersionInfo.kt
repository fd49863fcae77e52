/*
 * Exposes one compile-time string constant, VERSION, read without creating any instance.
 */
package version

object VersionInfo {
    const val VERSION = "rxhttp/2.6.5"
}
