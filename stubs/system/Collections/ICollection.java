// Stand-in for .NET's System.Collections.ICollection as this project calls it.
package system.Collections;

public interface ICollection {

    IEnumerator GetEnumerator();
}
