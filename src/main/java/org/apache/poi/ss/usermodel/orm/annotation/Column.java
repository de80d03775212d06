/*
 * Runtime-retained field annotation with a column name and an optional formula whose $(name)
 * references FormulaProcessor checks.
 */
package org.apache.poi.ss.usermodel.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD) 
@Retention(RetentionPolicy.RUNTIME) 
public @interface Column {
	String name() default "";
	String formula() default "";
}
