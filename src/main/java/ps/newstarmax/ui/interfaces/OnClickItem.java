/*
 * Callback for an item click, receiving the item's id and a string flag.
 */
package ps.newstarmax.ui.interfaces;

public interface OnClickItem {
    void onClick(int id, String flag);
}
