package WelreNia;

import system.ArgumentNullException;

/** 
 
 Represents a simple logical line in a CSV file.
 
*/
public class Line 
{

    ///#region Data Members
    private Line m_next;
    /**
     * The value is non-null once constructed, because both constructors reject null; SetValue
     * stores whatever it is given.
     */
    private String m_value;
    
    ///#endregion

    ///#region Constructors
    
    /** 
     Creates, initialises and returns a new instance of the <see cref="Line"/> class.
    
     @param value The value to store with this instance.
    */
    protected Line(String value)
        
    {
        // A line built this way ends the list until SetNext links a successor.
        this(value, null);
    }
    
    /** 
     Creates, initialises and returns a new instance of the <see cref="Line"/> class.
    
     @param value The value to store with this instance.
     @param next A reference to the next <see cref="Line"/> in the linked list.
     <exception cref="ArgumentNullException">If <paramref name="value"/> is <see langword="null"/>.</exception>
    */
    protected Line(String value, Line next)
        
    {
        // Checked before any field is set, so a rejected call leaves no partly built line.
        if (value == null) throw new ArgumentNullException("value");
        this.m_value = value;
        this.m_next = next;
    }
    
    ///#endregion

    /** 
     Sets a reference to the next line in the linked list.
    
     @param value A reference to the next <see cref="Line"/> in the linked list.
    */
    protected void SetNext(Line value)
    {
        // Passing null makes this line the last one in the list.
        this.m_next = value;
    }

    /** 
     Sets a replacement value to be stored with this instance.
    
     @param value The replacement value to store with this instance.
    */
    protected void SetValue(String value)
    {
        this.m_value = value;
    }

    /** 
     Gets a reference to the next line in the linked list.
    */
    public Line get_Next()
    {
        return this.m_next;
    }
    
    /** 
     Gets the value stored with this instance.
    */
    public String get_Value()
    {
        return this.m_value;
    }

}
