// Stand-in for the camera library's session configuration builder.
package cameraimpl;

public class SessionConfigBuilder extends SessionConfigBuilderBase {
}
