// Stand-in for the missing com.frodo.app framework: keeps one shared model per key.
package com.frodo.app.framework.controller;

import java.util.HashMap;
import java.util.Map;

public class ModelFactory {

    private final Map<String, AbstractModel> models = new HashMap<>();

    /**
     * Returns the model stored under key, or creates cls through its (MainController) constructor
     * and stores it.
     */
    @SuppressWarnings("unchecked")
    public synchronized <M extends AbstractModel> M getOrCreate(final String key, final Class<M> cls,
                                                                final MainController controller) {
        AbstractModel model = models.get(key);
        if (model == null) {
            try {
                model = cls.getConstructor(MainController.class).newInstance(controller);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create model " + cls.getName(), e);
            }
            models.put(key, model);
        }
        return (M) model;
    }
}
