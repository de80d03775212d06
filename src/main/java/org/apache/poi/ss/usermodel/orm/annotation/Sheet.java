/*
 * Runtime-retained marker annotation for types; it has no members, so only its presence can be
 * read.
 */
package org.apache.poi.ss.usermodel.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE) 
@Retention(RetentionPolicy.RUNTIME) 
public @interface Sheet {
}
