package co.hyperverge.hypersnapsdk.base;

/**
 * A presenter paired with its view type.
 */
public interface BasePresenter<V extends BaseView> {
}
