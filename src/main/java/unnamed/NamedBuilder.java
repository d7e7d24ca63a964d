package unnamed;

/**
 * Request of command 17 (comment).
 */
public class NamedBuilder extends BaseRequestBuilder {
    public void setLength(int length) {
        put("length", length);
    }

    public void setName(String name) {
        put("name", name);
    }

    public void setCount(int count) {
        put("count", count);
    }

    public void setSpace(int space) {
        put("space", space);
    }

    public void setId(int id) {
        put("id", id);
    }
}
