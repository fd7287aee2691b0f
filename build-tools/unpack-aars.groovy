// Unpacks every resolved AAR to target/aar/<scope>/<groupId>.<artifactId>/ and puts its classes.jar on the
// class path in the AAR's place, with the AAR's own scope.
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def root = new File(project.build.directory, 'aar')
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(root, "${a.scope ?: 'compile'}/${a.groupId}.${a.artifactId}")
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        if (!classes.exists()) new ZipOutputStream(new FileOutputStream(classes)).close()
        if (new File(dir, 'libs').list()) log.warn("AAR ${a} carries libs/*.jar, not put on the class path")
    }
    a.file = classes
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
}
