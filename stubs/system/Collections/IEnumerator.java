// Stand-in for .NET's System.Collections.IEnumerator as this project calls it.
package system.Collections;

public interface IEnumerator {

    boolean MoveNext();

    Object get_Current();

    void Reset();
}
