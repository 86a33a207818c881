package unnamed;

/**
 * A list row was tapped: the row's item and its position.
 */
public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
