/*
 * Contract for a generic container backed by a Set, whose add and remove methods report their
 * outcome as booleans.
 */
package security.fullscan.antivirus.protection.utils.callback;

import java.util.Collection;
import java.util.Set;

public interface IDataSet<T>
{
	public boolean addItem(T item);

	public boolean removeItem(T item);

	public Set<T> getSet();

	public boolean addItems(Collection<? extends T> items);

	public int getItemCount();
}
