// Stand-in for androidx.navigation's NavController: an action shows its destination fragment in the
// host, on the back stack, so that back returns.
package androidx.navigation;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import androidx.navigation.fragment.NavHostFragment;

public final class NavController {
    private final NavHostFragment host;
    private final SparseArray<Class<? extends Fragment>> actions = new SparseArray<>();

    public NavController(NavHostFragment host) {
        this.host = host;
    }

    public void addAction(int actionId, Class<? extends Fragment> destination) {
        actions.put(actionId, destination);
    }

    public void navigate(int actionId) {
        Class<? extends Fragment> destination = actions.get(actionId);
        host.getChildFragmentManager().beginTransaction()
                .replace(host.getId(), Fragment.instantiate(host.requireContext(), destination.getName()))
                .addToBackStack(null)
                .commit();
    }
}
