/*
 * Unchecked exception for a malformed data model; FormulaProcessor throws it when a @Column
 * formula references an unknown field.
 */
package org.apache.poi.ss.usermodel.orm.exception;

public final class DataModelFormatException extends RuntimeException {
	public DataModelFormatException(String message) {
		super(message);
	}
	public DataModelFormatException(String message, Throwable cause) {
		super(message, cause);
	}
	public DataModelFormatException(Throwable cause) {
		super(cause);
	}
}
