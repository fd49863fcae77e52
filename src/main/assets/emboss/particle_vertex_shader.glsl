uniform mat4 u_Matrix;
uniform float u_Time;

attribute vec3 a_Position;
attribute vec3 a_DirectionVector;
attribute float a_ParticleStartTime;

varying float v_ElapsedTime;

void main() {
    v_ElapsedTime = u_Time - a_ParticleStartTime;
    vec3 position = a_Position + a_DirectionVector * v_ElapsedTime;
    gl_Position = u_Matrix * vec4(position, 1.0);
    gl_PointSize = 40.0;
}
