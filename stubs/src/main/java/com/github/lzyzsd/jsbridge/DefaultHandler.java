// Stand-in for JsBridge's DefaultHandler, the default handler of a BridgeWebView (com.github.lzyzsd:jsbridge, not served by any registry here).
package com.github.lzyzsd.jsbridge;

/** The default handler of a BridgeWebView; the stand-in carries no messages, so it has nothing to answer. */
public class DefaultHandler {
}
