package unnamed;

/**
 * Base of the model builders: setters write the keys the model's getters read.
 */
public class ModelBuilder<T extends JsonModel> {
    private final T model;

    ModelBuilder(T model) {
        this.model = model;
    }

    void put(String key, Object value) {
        JsonModel.put(model.json, key, value);
    }

    public T build() {
        return model;
    }
}
