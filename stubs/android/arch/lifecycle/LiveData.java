// Stand-in for android.arch.lifecycle:livedata 1.1.1 (not served): a value that tells its observers
// when it changes, while their owner is started; what the support library's loaders call.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private T value;
    private boolean set;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Unlike the library, a repeat observer with another owner is ignored, not rejected, and
        // owners are never watched: no removal on destroy, and no delivery when an owner starts
        // later.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        boolean wasActive = hasActiveObservers();
        observers.put(observer, owner);
        if (!wasActive && hasActiveObservers()) {
            onActive();
        }
        if (set && isActive(owner)) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        boolean wasActive = hasActiveObservers();
        observers.remove(observer);
        if (wasActive && !hasActiveObservers()) {
            onInactive();
        }
    }

    protected void setValue(T value) {
        this.value = value;
        set = true;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : new LinkedHashMap<>(observers).entrySet()) {
            if (isActive(entry.getValue())) {
                entry.getKey().onChanged(value);
            }
        }
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    public T getValue() {
        return value;
    }

    public boolean hasActiveObservers() {
        for (LifecycleOwner owner : observers.values()) {
            if (isActive(owner)) {
                return true;
            }
        }
        return false;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private static boolean isActive(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
