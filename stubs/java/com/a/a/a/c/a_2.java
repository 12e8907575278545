/** Stand-in for the ORM's key kinds (com.a.a). */
package com.a.a.a.c;

public enum a_2 {
    /** The database assigns the next integer key on insert. */
    AUTO_INCREMENT
}
