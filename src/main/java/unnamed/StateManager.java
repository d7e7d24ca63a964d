/*
 * Holds StateItem lists per category in a SparseArray. putAll appends, creating the list on first
 * use and keeping duplicates, so clear must come first to replace a category.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Game state values from the game config, kept per category.
 */
public class StateManager {

    private final SparseArray<List<StateItem>> states = new SparseArray<List<StateItem>>();

    public void clear(int category) {
        states.remove(category);
    }

    public void putAll(List<StateItem> list, int category) {
        List<StateItem> current = states.get(category);
        if (current == null) {
            current = new ArrayList<StateItem>();
            states.put(category, current);
        }
        current.addAll(list);
    }
}
