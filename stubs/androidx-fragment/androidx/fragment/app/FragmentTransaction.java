// Stand-in for androidx.fragment.app.FragmentTransaction (fragment): a recorded set of fragment operations run by its FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REMOVE = 2;
    static final int OP_SHOW = 3;
    static final int OP_HIDE = 4;
    static final int OP_ATTACH = 5;
    static final int OP_DETACH = 6;
    static final int OP_REPLACE = 7;

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    final List<Runnable> commitRunnables = new ArrayList<>();
    boolean addToBackStack;
    String name;
    boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        if (tag != null) fragment.mTag = tag;
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
            fragment.mFragmentId = containerViewId;
        }
        ops.add(new Op(OP_ADD, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        add(containerViewId, fragment, tag);
        // What the container holds is removed when the transaction runs (after any queued before it).
        ops.set(ops.size() - 1, new Op(OP_REPLACE, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        ops.add(new Op(OP_ATTACH, fragment));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        ops.add(new Op(OP_DETACH, fragment));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        manager.primaryNavigationFragment = fragment;
        return this;
    }

    public FragmentTransaction runOnCommit(Runnable runnable) {
        commitRunnables.add(runnable);
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    public int commit() {
        return manager.enqueue(this, false);
    }

    public int commitAllowingStateLoss() {
        return manager.enqueue(this, true);
    }

    public void commitNow() {
        manager.execNow(this, false);
    }

    public void commitNowAllowingStateLoss() {
        manager.execNow(this, true);
    }
}
