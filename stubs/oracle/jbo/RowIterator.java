/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo;

/** Rows with a current row; a new iterator stands before its first row. */
public class RowIterator {
  protected Row[] rows;
  protected int current = -1;

  public RowIterator(Row[] rows) {
    this.rows = rows;
  }

  public Row[] getAllRowsInRange() {
    return rows;
  }

  public int getRowCount() {
    return getAllRowsInRange().length;
  }

  public int getCurrentRowIndex() {
    getAllRowsInRange();
    return current;
  }

  public Row getCurrentRow() {
    Row[] all = getAllRowsInRange();
    return current >= 0 && current < all.length ? all[current] : null;
  }

  public boolean setCurrentRowAtRangeIndex(int index) {
    if (index < 0 || index >= getRowCount()) {
      return false;
    }
    current = index;
    return true;
  }

  public boolean hasNext() {
    return getCurrentRowIndex() + 1 < getRowCount();
  }

  public Row next() {
    return setCurrentRowAtRangeIndex(getCurrentRowIndex() + 1) ? getCurrentRow() : null;
  }

  public Row previous() {
    return setCurrentRowAtRangeIndex(getCurrentRowIndex() - 1) ? getCurrentRow() : null;
  }
}
