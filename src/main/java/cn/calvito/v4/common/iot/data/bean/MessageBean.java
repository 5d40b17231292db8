package cn.calvito.v4.common.iot.data.bean;

/**
 * A message shown to the user in a popup: its title and text.
 */
public class MessageBean {
    private String title;
    private String content;

    public MessageBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
