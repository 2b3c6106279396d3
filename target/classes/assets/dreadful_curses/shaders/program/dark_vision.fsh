#version 150

uniform sampler2D DiffuseSampler;
uniform float Progress;

in vec2 texCoord;

out vec4 fragColor;

// Fades the view towards its grey luminance as Progress goes from 0 to 1.
void main() {
    vec4 color = texture(DiffuseSampler, texCoord);
    float grey = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    fragColor = vec4(mix(color.rgb, vec3(grey), Progress), 1.0);
}
