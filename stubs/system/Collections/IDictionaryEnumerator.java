// Stand-in for .NET's System.Collections.IDictionaryEnumerator as this project calls it.
package system.Collections;

public interface IDictionaryEnumerator extends IEnumerator {

    Object get_Key();

    Object get_Value();
}
