// Stand-in for RxHttp (not served by any registry here): one form/query field of a Param.
package rxhttp.wrapper.entity

class KeyValuePair(val key: String, val value: Any?)
