/*
 * Share content parsed by fastjson through its getters and setters: link, title, description and
 * thumbnail URL.
 */
package com.syvetor.business.share;

/**
 * 网页分享内容（fastjson 解析）：链接、标题、描述和缩略图地址
 */
public class ShareBean {

    private String webUrl;
    private String title;
    private String content;
    private String iconUrl;

    /**
     * 分享链接（URL 编码）
     */
    public String getWebUrl() {
        // Returned as stored. This class does no decoding.
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 分享描述
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 缩略图地址
     */
    public String getIconUrl() {
        // Stored and returned without checks; this class does no loading of its own.
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
