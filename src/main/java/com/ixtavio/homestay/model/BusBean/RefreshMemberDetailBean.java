package com.ixtavio.homestay.model.BusBean;

/**
 * A member field changed: type is "name", "phone" or "range", content its new text.
 */
public class RefreshMemberDetailBean {

    private String type;
    private String content;

    public RefreshMemberDetailBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
