package unnamed;

import java.util.List;

/**
 * Reply to command 33 (video catalogs).
 */
public class CategoryListResponse extends BaseResponse {
    public List<CategoryItem> getCategoriesList() {
        return getList("categoriesList", CategoryItem.class);
    }
}
