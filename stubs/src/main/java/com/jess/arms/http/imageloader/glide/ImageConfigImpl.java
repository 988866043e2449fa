// Stand-in for MVPArms' ImageConfigImpl (me.jessyan:arms, not served by any registry here).
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

/**
 * What to load and where. aZ(drawable) is shown while loading and when loading fails; R(flag),
 * which the app calls by the library's shipped name, is kept but changes nothing here.
 */
public class ImageConfigImpl {
    private final String url;
    private final ImageView imageView;
    private final int placeholder;
    private final boolean flagR;

    private ImageConfigImpl(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        placeholder = builder.placeholder;
        flagR = builder.flagR;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private boolean flagR;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder aZ(int drawableRes) {
            this.placeholder = drawableRes;
            return this;
        }

        public Builder R(boolean flag) {
            this.flagR = flag;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
