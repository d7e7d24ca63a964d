/*
 * One top-level comment and the replies that setComments attached to it, in input order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CommentGroup {
    final CommentAdapter adapter;
    Comment comment;
    List children;

    public CommentGroup(CommentAdapter adapter) {
        this.adapter = adapter;
        children = new ArrayList();
    }
}
