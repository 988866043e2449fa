// Stand-in for JsBridge's default handler (com.github.lzyzsd:jsbridge, not served by any registry here; the app calls it by its shipped name "e").
package com.github.lzyzsd.jsbridge;

/** The default handler of a BridgeWebView; the stand-in carries no messages, so it has nothing to answer. */
public class e {
}
