// Stand-in for android.arch.paging's PagedList (not served): a list that loads its pages from a
// PositionalDataSource on the fetch executor, as its items are read, and delivers them on the notify
// executor.
package android.arch.paging;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {
    private final PositionalDataSource<T> dataSource;
    private final Config config;
    private final Executor notifyExecutor;
    private final Executor fetchExecutor;
    private final List<T> items = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();
    private boolean loading;
    private boolean endReached;

    public abstract static class Callback {
        public abstract void onInserted(int position, int count);
    }

    private PagedList(PositionalDataSource<T> dataSource, Config config, Executor notifyExecutor, Executor fetchExecutor) {
        this.dataSource = dataSource;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * previousSnapshot is ignored and the callback is held strongly, where the library holds it
     * weakly and first reports changes since that snapshot.
     */
    public void addWeakCallback(List<T> previousSnapshot, Callback callback) {
        callbacks.add(callback);
    }

    public void removeWeakCallback(Callback callback) {
        callbacks.remove(callback);
    }

    // Asks for the next page once the read position comes within the prefetch distance of the end
    public void loadAround(int index) {
        if (!loading && !endReached && index >= items.size() - config.prefetchDistance) {
            loading = true;
            final int start = items.size();
            fetchExecutor.execute(() -> dataSource.loadRange(new PositionalDataSource.LoadRangeParams(start, config.pageSize),
                    new PositionalDataSource.LoadRangeCallback<T>() {
                        @Override
                        public void onResult(List<T> data) {
                            deliver(data, config.pageSize);
                        }
                    }));
        }
    }

    private void loadInitial() {
        loading = true;
        final int loadSize = config.initialLoadSizeHint;
        // The library calls loadInitial on the thread running build; here it goes to the fetch
        // executor, so a new list starts empty unless the executors run tasks inline.
        fetchExecutor.execute(() -> dataSource.loadInitial(
                new PositionalDataSource.LoadInitialParams(0, loadSize),
                new PositionalDataSource.LoadInitialCallback<T>() {
                    @Override
                    public void onResult(List<T> data, int position) {
                        // The returned position is ignored and the data appended.
                        deliver(data, loadSize);
                    }
                }));
    }

    private void deliver(final List<T> data, final int requested) {
        notifyExecutor.execute(() -> {
            int position = items.size();
            items.addAll(data);
            endReached = data.size() < requested;
            loading = false;
            if (!data.isEmpty()) {
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onInserted(position, data.size());
                }
            }
        });
    }

    public static class Config {
        final int pageSize;
        final int prefetchDistance;
        final int initialLoadSizeHint;

        private Config(int pageSize, int prefetchDistance, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            // Placeholders are not drawn: the list holds only the items loaded so far
            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                return this;
            }

            public Config build() {
                // An unset page size stays -1 here, while the library's build rejects it.
                return new Config(pageSize, prefetchDistance < 0 ? pageSize : prefetchDistance, pageSize * 3);
            }
        }
    }

    public static final class Builder<T> {
        private final PositionalDataSource<T> dataSource;
        private final Config config;
        private Executor notifyExecutor;
        private Executor fetchExecutor;

        public Builder(PositionalDataSource<T> dataSource, Config config) {
            this.dataSource = dataSource;
            this.config = config;
        }

        public Builder<T> setNotifyExecutor(Executor notifyExecutor) {
            this.notifyExecutor = notifyExecutor;
            return this;
        }

        public Builder<T> setFetchExecutor(Executor fetchExecutor) {
            this.fetchExecutor = fetchExecutor;
            return this;
        }

        public PagedList<T> build() {
            PagedList<T> list = new PagedList<>(dataSource, config, notifyExecutor, fetchExecutor);
            list.loadInitial();
            return list;
        }
    }
}
