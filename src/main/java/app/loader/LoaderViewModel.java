package app.loader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.collection.IntSparseArray;

/** Keeps a screen's loaders by id across configuration changes; FACTORY creates it. */
public final class LoaderViewModel extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return modelClass.cast(new LoaderViewModel());
        }
    };

    public final IntSparseArray loaders = new IntSparseArray();
}
