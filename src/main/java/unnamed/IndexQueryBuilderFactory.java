package unnamed;

/**
 * Creates an empty IndexQueryBuilder.
 */
public class IndexQueryBuilderFactory {
    public static IndexQueryBuilder newBuilder() {
        return new IndexQueryBuilder();
    }
}
