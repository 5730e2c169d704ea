/*
 * Collects title, text, link and image through a fluent Builder and sends them to the system
 * chooser as one plain-text ACTION_SEND intent. Builder.build binds the fields to the activity
 * that will start the chooser, and innerShare joins the text and launches it.
 */
package com.caldenex.lashou.module.message.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享：把标题、内容、链接和图片交给系统分享（ACTION_SEND 选择器）。
 */
public class ShareUtil {
    private Activity activity;
    private Builder builder;

    /**
     * Private, so instances come only from Builder.build; the builder is held rather than copied,
     * so setter calls made after build still change what innerShare sends.
     */
    private ShareUtil(Activity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public void innerShare() {
        // Each non-empty url is appended on its own line: text "Hi" with targetUrl "u" and no
        // image gives "Hi\nu". A null text with a url becomes "null\nu" through concatenation.
        String text = builder.text;
        if (!TextUtils.isEmpty(builder.targetUrl)) {
            text = text + "\n" + builder.targetUrl;
        }
        if (!TextUtils.isEmpty(builder.imageUrl)) {
            text = text + "\n" + builder.imageUrl;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, builder.title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The title serves both as the subject extra and as the chooser heading.
        activity.startActivity(Intent.createChooser(intent, builder.title));
    }

    public static class Builder {
        private String title;
        private String text;
        private String targetUrl;
        private String imageUrl;
        private String shareId;
        private String shareSource;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setShareId(String shareId) {
            this.shareId = shareId;
            return this;
        }

        public Builder setShareSource(String shareSource) {
            this.shareSource = shareSource;
            return this;
        }

        public ShareUtil build(Activity activity) {
            return new ShareUtil(activity, this);
        }
    }
}
