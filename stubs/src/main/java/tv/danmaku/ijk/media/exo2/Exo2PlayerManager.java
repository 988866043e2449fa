// Stand-in for GSYVideoPlayer's Exo2 kernel (gsyVideoPlayer-exo2, not served by any registry here): only a name to pass to PlayerFactory.setPlayManager.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
