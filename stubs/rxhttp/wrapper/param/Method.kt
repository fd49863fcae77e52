// Stand-in for RxHttp 2.6.5 (com.github.liujingxing.rxhttp, not served by the registry): rxhttp.wrapper.param.Method.
package rxhttp.wrapper.param

enum class Method {
    GET, HEAD, POST, PUT, PATCH, DELETE
}
