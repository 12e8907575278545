/** Stand-in for the push SDK's holder of the polling task e's singleton (com.igexin.push.f.b). */
package com.igexin.push.f.b;

class f {
    static final e a = new e();
}
