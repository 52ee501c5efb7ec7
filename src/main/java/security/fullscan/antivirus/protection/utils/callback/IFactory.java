/*
 * Builds an instance of T from a type name given as a string.
 */
package security.fullscan.antivirus.protection.utils.callback;

public interface IFactory<T>
{
	public T createInstance(String typeName);
}
