package WelreNia;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

	/**
	 * Carries the offending record and its position, and builds the message text from them when it
	 * is read.
	 */
	public class MalformedCsvException extends system.Exception
    {

        ///#region Data Members
        private Integer m_column;
        private String m_line;
        private Integer m_row;

        ///#endregion

        ///#region Constructors

        /** 
         Creates new instance of the <see cref="MalformedCsvException"/> class from serialized data.
        
         @param info The <see cref="SerializationInfo"/>  that holds the serialized object data about the exception being thrown.
         @param context The <see cref="StreamingContext"/>  that contains contextual information about the source or destination.
        */
        protected MalformedCsvException(SerializationInfo info, StreamingContext context)
            
        {
            // The keys read below must match those written in GetObjectData, or a deserialized
            // instance loses its position data.
            super(info, context);
            this.m_line = info.GetString("line");
            this.m_row = Integer.valueOf(info.GetInt32("row"));
            this.m_column = Integer.valueOf(info.GetInt32("column"));
        }
        
        /** 
         Creates new instance of the <see cref="MalformedCsvException"/> class.
        
         @param line The logical line from the input source that relates to this instance.
         @param row The number of CSV records successfully read or processed by the <see cref="CsvReader"/> instance before this exception was thrown.
         @param column The number of columns in this logical line.
        */
        public MalformedCsvException(String line, Integer row, Integer column)
            
        {
        	this(line, row, column, null);
        }
        
        public MalformedCsvException(String line, Integer row, Integer column, system.Exception innerException)
        {
        	// The base message is left empty because get_Message composes the text from the line,
        	// row and column.
        	super("", innerException);
            this.m_line = line;
            this.m_row = row;
            this.m_column = column;
        }

        ///#endregion

        ///#region Methods
        /** 
         Sets the <paramref name="info"></paramref> with information about this exception.
        
         @param info The <see cref="SerializationInfo"/>  that holds the serialized object data about the exception being thrown.
         @param context The <see cref="StreamingContext"/>  that contains contextual information about the source or destination.
        */
        @Override
        public void GetObjectData(SerializationInfo info, StreamingContext context)
        {
            // Base state is written first, then the three fields under the keys the serialization
            // constructor reads back.
            super.GetObjectData(info, context);
            info.AddValue("line", this.m_line);
            info.AddValue("row", this.m_row);
            info.AddValue("column", this.m_column);
        }
        
        ///#endregion

        ///#region Properties
        
        /** 
         Gets the number of columns in this logical line.
        */
        public Integer get_Column()
        {
            return this.m_column;
        }
        
        /** 
         Gets the logical line from the input source that relates to this instance.
        */
        public String get_Line()
        {
            return this.m_line;
        }

        /** 
         Gets a message that describes the current exception.
        */
        public String get_Message()
        {
            // For example, row 5, column 3 and record "a,b" give: The CSV appears to be corrupt
            // near line '5', column '3'. Current record : 'a,b'. A null row or column prints as
            // "null".
            return String.format( "The CSV appears to be corrupt near line \'%d\', column \'%d\'. Current record : \'%s\'", this.m_row, this.m_column, this.m_line);
        }
        
        /** 
         Gets the number of CSV records successfully read or processed by the <see cref="CsvReader"/> instance before this exception was thrown.
        */
        public Integer get_Row()
        {
            // This counts records read before the failure, so the "line" shown in the message is a
            // record count, not a physical line number.
            return this.m_row;
        }

        ///#endregion

    }
