package bravovex.prosocket;

/**
 * Type tag kept on each DataColumn. The table code here only stores and copies it and never
 * converts values by it.
 */
public enum DataType {
	/**
     * Represents a simple type.
     */
    Boolean,
	
    /**
     * Represents a simple type.
     */
    Byte,

    /**
     * Represents a simple type.
     */
    Int16,
        
    /**
     * Represents a simple type.
     */
    Int32,
        
    /**
     * Represents a simple type.
     */
    Int64,
         
    /**
     * Represents a simple type.
     */
    Double,
      
    /**
     * Represents a simple type.
     */
    Decimal,
    
    /**
     * Represents a simple type.
     */
    String,
    
    /**
     * Represents a simple type.
     */
    DateTime,
  
    /**
     * Represents a simple type.
     */
    Guid,

}
