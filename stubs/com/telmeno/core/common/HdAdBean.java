/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: an interactive ("Hudong") ad as
   the server sends it (a fastjson bean). */
package com.telmeno.core.common;

public class HdAdBean {
    private String jumpProtocol;
    private String clickCallbackUrl;
    private String image;
    private String label;

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public String getClickCallbackUrl() {
        return clickCallbackUrl;
    }

    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
