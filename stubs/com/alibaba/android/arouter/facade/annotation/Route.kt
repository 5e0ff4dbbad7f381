// Stand-in for ARouter's annotations (served only as an AAR), kept at run time for the stand-in router.
package com.alibaba.android.arouter.facade.annotation

@Target(AnnotationTarget.CLASS)
annotation class Route(val path: String)

@Target(AnnotationTarget.FIELD)
annotation class Autowired
