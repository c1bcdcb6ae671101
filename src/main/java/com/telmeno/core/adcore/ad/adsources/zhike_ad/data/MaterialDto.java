/*
 * Holds one ad material's text and media fields and an integer id as a mutable, serializable bean.
 * equals and hashCode both cover all seven fields, and canEqual lets a subclass refuse equality in
 * both directions. Each accessor and mutator wraps its single read or write in a
 * System.currentTimeMillis bracket that can at most print a line and never changes the value
 * stored or returned. getButton returns a default whenever the button is empty, and equals,
 * hashCode and toString all read through the getters, so that default takes part in all three.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance starts with null strings and id 0 and is filled
 * through the setters. Every field is a String or an int, so default Java serialization covers the
 * whole state.
 */
public class MaterialDto implements Serializable {
    private String button;
    private String detail;
    private String icons;
    private int id;
    private String image;
    private String label;
    private String video;

    /**
     * Returns true for any MaterialDto, subclasses included. equals calls other.canEqual(this), so
     * a subclass that narrows this test makes the comparison fail whichever side it is on.
     */
    protected boolean canEqual(Object o) {
        // This start time and the elapsed check before the return form the bracket found in every
        // method of the class. The difference is compared against a fixed threshold and can only
        // trigger a print, so the result of the type test is unaffected.
        long currentTimeMillis = System.currentTimeMillis();
        boolean sameType = o instanceof MaterialDto;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameType;
    }

    @Override
    public boolean equals(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        // Identity shortcut: an object compared with itself returns true before any getter runs.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here instead of throwing.
        if (!(o instanceof MaterialDto)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        MaterialDto other = (MaterialDto) o;
        // Calling the other object's canEqual with this keeps equals symmetric. If a subclass
        // narrows canEqual, then a.equals(b) and b.equals(a) both fail together.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The primitive id is compared first, so objects with different ids return false before
        // any string is read.
        if (getId() != other.getId()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reading through getButton rather than the field means a null button and an empty button
        // both compare as the default. An object with button null and another with button "" are
        // therefore equal on this field.
        String button = getButton();
        String otherButton = other.getButton();
        // Null-safe comparison: two nulls match and a null against a value does not; otherwise
        // String.equals decides. The same pattern repeats for detail, icons, image, label and
        // video.
        if (button == null ? otherButton != null : !button.equals(otherButton)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String detail = getDetail();
        String otherDetail = other.getDetail();
        if (detail == null ? otherDetail != null : !detail.equals(otherDetail)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String icons = getIcons();
        String otherIcons = other.getIcons();
        if (icons == null ? otherIcons != null : !icons.equals(otherIcons)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String image = getImage();
        String otherImage = other.getImage();
        if (image == null ? otherImage != null : !image.equals(otherImage)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String label = getLabel();
        String otherLabel = other.getLabel();
        if (label == null ? otherLabel != null : !label.equals(otherLabel)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String video = getVideo();
        String otherVideo = other.getVideo();
        if (video == null ? otherVideo != null : !video.equals(otherVideo)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286526227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from id + 59 and folds in each string as hash * 59 plus its hashCode, with 43
        // standing for null, in the same field order equals uses. For example, id 0 gives 59, and
        // a button whose hashCode is b then gives 3481 + b. int overflow wraps silently, so the
        // result stays deterministic.
        int hash = getId() + 59;
        // As in equals, the button is read through its getter. Null and empty buttons therefore
        // hash alike, which keeps hashCode consistent with equals.
        String button = getButton();
        int hashButton = hash * 59 + (button == null ? 43 : button.hashCode());
        String detail = getDetail();
        int hashDetail = hashButton * 59 + (detail == null ? 43 : detail.hashCode());
        String icons = getIcons();
        int hashIcons = hashDetail * 59 + (icons == null ? 43 : icons.hashCode());
        String image = getImage();
        int hashImage = hashIcons * 59 + (image == null ? 43 : image.hashCode());
        String label = getLabel();
        int hashLabel = hashImage * 59 + (label == null ? 43 : label.hashCode());
        String video = getVideo();
        // The ternary is written the other way round but still yields 43 for null, like the other
        // fields.
        int hashVideo = hashLabel * 59 + (video != null ? video.hashCode() : 43);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashVideo;
    }

    /**
     * Stores the value as given, null or empty included. getButton, not this setter, applies the
     * default.
     */
    public void setButton(String button) {
        long currentTimeMillis = System.currentTimeMillis();
        this.button = button;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every setter changes a field that equals and hashCode read. Mutating an object already used
     * as a HashMap key or HashSet element stops lookups from finding it.
     */
    public void setDetail(String detail) {
        long currentTimeMillis = System.currentTimeMillis();
        this.detail = detail;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIcons(String icons) {
        long currentTimeMillis = System.currentTimeMillis();
        this.icons = icons;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts any int, including 0 and negatives; no range is enforced.
     */
    public void setId(int id) {
        long currentTimeMillis = System.currentTimeMillis();
        this.id = id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setImage(String image) {
        long currentTimeMillis = System.currentTimeMillis();
        this.image = image;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLabel(String label) {
        long currentTimeMillis = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setVideo(String video) {
        long currentTimeMillis = System.currentTimeMillis();
        this.video = video;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Places each getter's value between results of StringDecoder.decode, in the order button,
        // detail, icons, image, label, video, then id. A null string is rendered by concatenation
        // as the text null, and an empty button shows its default.
        String text = StringDecoder.decode(new byte[]{},
                new byte[]{}) + getButton() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getDetail() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getIcons()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getImage()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVideo()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getId()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    public String getDetail() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the stored value unchanged, null included. Of all the getters, only getButton
        // substitutes anything.
        String detail = this.detail;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    public String getIcons() {
        long currentTimeMillis = System.currentTimeMillis();
        String icons = this.icons;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icons;
    }

    public String getImage() {
        long currentTimeMillis = System.currentTimeMillis();
        String image = this.image;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }

    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String label = this.label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public String getVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        String video = this.video;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    public int getId() {
        long currentTimeMillis = System.currentTimeMillis();
        int id = this.id;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    // Falls back to a default caption when no button text is set
    public String getButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case returns
        // the StringDecoder result. A whitespace-only button such as " " is not empty and is
        // returned as is.
        String text = TextUtils.isEmpty(button)
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : button;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }
}
