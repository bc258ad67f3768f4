// Stand-in for android.arch.paging's PositionalDataSource (not served): loads items by position.
package android.arch.paging;

import java.util.List;

public abstract class PositionalDataSource<T> {

    /**
     * Lacks the library's pageSize and placeholdersEnabled fields.
     */
    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        /**
         * The library also has a variant taking totalCount.
         */
        public abstract void onResult(List<T> data, int position);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);
}
