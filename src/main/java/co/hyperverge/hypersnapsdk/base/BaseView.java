package co.hyperverge.hypersnapsdk.base;

/**
 * The view half of a presenter pair.
 */
public interface BaseView {
}
