/** Stand-in for the ORM's table annotation (com.a.a): names the table a class is stored in. */
package com.a.a.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface j {
    /** Table name. */
    String a();
}
