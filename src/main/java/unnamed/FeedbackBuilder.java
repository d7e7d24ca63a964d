/*
 * Fills the JSON fields of a feedback request: the text, a contact, the device model and an
 * integer type.
 */
package unnamed;

/**
 * Request of command 2 (feedback).
 */
public class FeedbackBuilder extends BaseRequestBuilder {
    public void setContent(String content) {
        put("content", content);
    }

    public void setContact(String contact) {
        put("contact", contact);
    }

    public void setModel(String model) {
        put("model", model);
    }

    public void setType(int type) {
        put("type", type);
    }
}
