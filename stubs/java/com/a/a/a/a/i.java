/** Stand-in for the ORM's primary-key annotation (com.a.a): marks the id field. */
package com.a.a.a.a;

import com.a.a.a.c.a_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface i {
    /** How the key is assigned. */
    a_2 a();
}
