package graphics

/**
 * Points, vectors and rays of the particle effects, shared by the emitters, the particle buffers
 * and GLUtil's touch ray.
 */
object Geometry {
    class Point3(var x: Float, var y: Float, var z: Float)

    class Vector3(val x: Float, val y: Float, val z: Float)

    class Ray(val point: Point3, val vector: Vector3)

    fun direction(from: Point3, to: Point3): Vector3 = Vector3(to.x - from.x, to.y - from.y, to.z - from.z)
}
