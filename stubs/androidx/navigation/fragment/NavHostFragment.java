// Stand-in for androidx.navigation's NavHostFragment: shows its start fragment and owns the
// NavController that its fragments find.
package androidx.navigation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private final NavController navController = new NavController(this);
    private Class<? extends Fragment> startDestination;

    /**
     * Takes a start fragment class; the library's create takes a navigation graph id.
     */
    public static NavHostFragment create(Class<? extends Fragment> startDestination) {
        NavHostFragment host = new NavHostFragment();
        host.startDestination = startDestination;
        return host;
    }

    public static NavController findNavController(Fragment fragment) {
        Fragment current = fragment;
        // With no enclosing host this loop ends in a NullPointerException; the library throws
        // IllegalStateException.
        while (!(current instanceof NavHostFragment)) {
            current = current.getParentFragment();
        }
        return ((NavHostFragment) current).navController;
    }

    public NavController getNavController() {
        return navController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null && startDestination != null) {
            getChildFragmentManager().beginTransaction()
                    .add(getId(), Fragment.instantiate(requireContext(), startDestination.getName()))
                    .commitNow();
        }
    }
}
